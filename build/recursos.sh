#!/usr/bin/env bash
# Resources for the Maven build (run by exec-maven-plugin at generate-sources, from the project's root):
# puts each unpacked AAR's classes on the class path (target/classes), makes the database asset "bd" from
# src/main/bd/bd.sql, runs Debian's aapt once over the app's and the libraries' res/ (R classes + resource APK)
# and tells Robolectric where the resource APK and manifest are.
set -euo pipefail
T="$PWD/target"
mkdir -p "$T/classes" "$T/assets" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=() paquetes=()
for archivo in "$T"/aar/*.aar; do
    aar="${archivo%.aar}"
    [ -d "$aar" ] || unzip -qo "$archivo" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -d "$T/classes" -x 'META-INF/*'
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        paquete=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        # androidx.cardview's R is src/main/java/androidx/cardview/R.java.
        [ "$paquete" != androidx.cardview ] && paquetes+=("$paquete")
    fi
done

unzip -qo "$T"/aar-test/monitor-*.aar classes.jar -d "$T/aar-test/monitor"

rm -f "$T/assets/bd"
sqlite3 "$T/assets/bd" < src/main/bd/bd.sql

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    -F "$T/recursos.apk" --extra-packages "$(IFS=:; echo "${paquetes[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/recursos.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=top.selvizo.libro
PROPS
