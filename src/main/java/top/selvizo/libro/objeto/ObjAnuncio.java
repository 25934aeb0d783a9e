/*
 * Keeps one shared holder of ad state. Creating it starts loading an interstitial ad whose
 * dismissal callback clears the held ad. mMuestraPublicidad counts calls in the configuration and,
 * at the limiter's threshold, shows the interstitial or falls back to the Publicidad screen. It
 * also builds banner views and loads rewarded ads. oConfiguracion is assigned only in setActivity,
 * so setActivity must run before mMuestraPublicidad.
 */
package top.selvizo.libro.objeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import top.selvizo.libro.activity.Publicidad;

public class ObjAnuncio {

  /**
   * The shared instance, created on the first getInstance call.
   */
  private static ObjAnuncio instance = null;
  private Activity activity;
  private ObjConfiguracion oConfiguracion;
  private InterstitialAd interstitialAd;
  private AdView adView;
  private FullScreenContentCallback fullScreenContentCallback;
  //Admob bonificado
  private RewardedAd rewardedAd;


  private ObjAnuncio(Activity activity) {

    this.activity = activity;
    this.adView = null;

    mConfiguraAdMob(activity);

  }

  /**
   * Only the first call's activity reaches the constructor; later arguments are ignored, so
   * setActivity is what moves the instance to a new screen.
   */
  public static ObjAnuncio getInstance(Activity activity) {

    if (null == instance) {

      setInstance(new ObjAnuncio(activity));

    }

    return instance;

  }

  private static void setInstance(ObjAnuncio objAnuncio) {

    instance = objAnuncio;

  }

  public void setActivity(Activity activity) {
    this.activity = activity;

    this.oConfiguracion = ObjConfiguracion.getInstance(activity);

  }

  private void mConfiguraAdMob(Activity activity) {

    try {

      // Clearing the ad on dismissal makes the next showAdMob find none, fall back to the own-ad
      // screen, and then load a fresh interstitial.
      this.fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {

          interstitialAd = null;

        }
      };

      mCargarAnuncio(activity);

    } catch (Exception e) {

      ObjConfiguracion.getInstance(activity).mAgregarLog(getClass().getSimpleName(), e.getMessage());

    }

  }

  private void mCargarAnuncio(Activity activity) {

    // On load the ad is stored and given the shared dismissal callback; on failure only the error
    // message is logged.
    InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

      @Override
      public void onAdLoaded(InterstitialAd interstitialAd) {

        ObjAnuncio.this.interstitialAd = interstitialAd;

        ObjAnuncio.this.interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {

        ObjConfiguracion.getInstance(null).mAgregarLog(getClass().getSimpleName(), loadAdError.getMessage());

      }
    });

  }

  /**
   * Suma 1 al contador de publicidad y, si alcanza el limite configurado en el limitador, muestra el anuncio y reinicia el contador
   */
  public void mMuestraPublicidad() {

    int iAdMob = oConfiguracion.getiPublicidad() + 1;

    // With a stored count of 2 and a limit of 3, the count becomes 3, the ad is shown and 0 is
    // stored; with a stored count of 1, 2 is stored and nothing is shown.
    if (iAdMob >= oConfiguracion.getoLimitador().getiPublicidad()) {

      showAdMob();
      iAdMob = 0;

    }

    oConfiguracion.setiPublicidad(iAdMob);

  }

  private void showAdMob() {

    try {

      // The interstitial is preferred; the Publicidad screen opens only when none is held and the
      // session lists at least one own ad; otherwise the call only logs.
      if (null != this.interstitialAd) {

        ObjConfiguracion.getInstance(activity).mAgregarLog("showInterstitial", "Entro a admob publicidad.");
        this.interstitialAd.show(activity);

      } else if (ObjSesion.getInstance().getLstPublicidades().size() > 0) {

        ObjConfiguracion.getInstance(activity).mAgregarLog("showInterstitial", "Entro a mi publicidad.");
        final Intent intent = new Intent(activity, Publicidad.class);
        activity.startActivity(intent);

      } else {

        ObjConfiguracion.getInstance(activity).mAgregarLog("showInterstitial", "No hay publicidad propia");

      }

      // Checked after the show attempt; a shown interstitial stays held until its dismissal clears
      // it, so a reload starts only when none was held.
      if (this.interstitialAd == null) {

        /* Carga anuncio de pantalla completa */
        mCargarAnuncio(activity);

      }

    } catch (Exception e) {

      ObjConfiguracion.getInstance(activity).mAgregarLog(getClass().getSimpleName(), e.getMessage());

    }

  }

  /**
   * Each call builds a new banner for the current activity, replaces the stored one and starts its
   * load; the caller must place the returned view in a layout.
   */
  public AdView mPublicidad() {

    this.adView = new AdView(activity);
    this.adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
    this.adView.setAdSize(AdSize.BANNER);

    // Crear solicitud de anuncio .
    AdRequest adRequest = new AdRequest.Builder().build();

    // Empezar a cargar el anuncio en este AdView.
    this.adView.loadAd(adRequest);

    return this.adView;

  }

  //--------->INICIO ADMOB
  public void mConfiguraAdMobBonificado(Context context) {

    try {

      // The completion listener is empty, and the rewarded load starts right away without waiting
      // for initialization to finish.
      MobileAds.initialize(context, initializationStatus -> {
      });

      mCargarAdMobBonificado(context);

    } catch (Exception e) { }

  }

  /**
   * A successful load replaces any previous rewarded ad; a failed load keeps the old one and logs
   * the error.
   */
  public void mCargarAdMobBonificado(final Context context) {

    RewardedAd.load(context, "ca-app-pub-0000000000000000/2222222222", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

      @Override
      public void onAdLoaded(RewardedAd rewardedAd) {

       ObjAnuncio.this.rewardedAd = rewardedAd;

      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {

        ObjConfiguracion.getInstance(null).mAgregarLog(getClass().getSimpleName(), loadAdError.getMessage());

      }

    });

  }

  /**
   * Null until a rewarded load succeeds.
   */
  public RewardedAd getRewardedAd() {

    return rewardedAd;

  }

  /**
   * True from the moment the first rewarded ad loads; each later load replaces it.
   */
  public boolean isBonificadoCargado() {

    return null != this.rewardedAd;

  }

  /**
   * The rewarded ad is shared by every screen, so one that closes leaves it to the others.
   */
  public void destroy(Context context) {

  }

}
