#!/usr/bin/env python3
"""Stand-in for the app's web service (a small working replacement, not the real one).

It answers the calls that the app makes to www.servicio.example, www.servidor.example and
www.servidor-libro.example (modelo/dato/Datos.java, DatLista.java, DatPerfil.java; shared/data.md
section 3). The app reaches it through the JVM's proxy settings
(-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<puerto>), so each request line carries the full URL;
the server routes on its path and ignores the host.

- ws_actualizar_app_v4.php: the catalogue (catalogo.json plus the contents' headers and store
  entries from contenidos.json) when it changed on or after `fecha`, nothing when it did not.
- ws_descargar_contenido_v4.php: one content of contenidos.json with every child and table cell.
- ws_mejorar.php, ws_lista_eliminar.php, ws_perfil_guardar.php: keep what they receive, one JSON
  object per line in the --registro file, and answer sMensaje.

Usage: python3 servidor.py [--puerto N] [--registro FILE]
Listens on 127.0.0.1 only; --puerto 0 picks a free port. Prints "PUERTO <n>" once listening.
"""

import argparse
import base64
import json
import os
import struct
import sys
import tempfile
import threading
import zlib
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

CARPETA = os.path.dirname(os.path.abspath(__file__))

# Levels of a content, top to bottom: the list that holds them and the key their children carry.
NIVELES = (("lstLibros", "iIdLib"), ("lstTitulos", "iIdTit"), ("lstCapitulos", "iIdCap"),
           ("lstSecciones", "iIdSec"))
CAMPOS_CONTENIDO = ("iId", "iIdPro", "sNombre", "sDescripcion", "sComentario", "sAbreviacion")
ID_TIENDA_CONTENIDO = 90000000
TIENDA_CONTENIDO = 9

oCandado = threading.Lock()
sRegistro = os.path.join(tempfile.gettempdir(), "servicio_registro.jsonl")


def mLeer(sNombre):
    with open(os.path.join(CARPETA, sNombre), encoding="utf-8") as oArchivo:
        return json.load(oArchivo)


def mEntero(sValor):
    try:
        return int(sValor)
    except (TypeError, ValueError):
        return 0


def mImagen(sColor, iLado=48):
    """A solid square PNG of the colour "#rrggbb", as the data URI that Glide and
    Modelo.mImagenBase64 both read."""
    iRojo, iVerde, iAzul = bytes.fromhex(sColor.lstrip("#"))
    bFila = b"\x00" + bytes((iRojo, iVerde, iAzul)) * iLado

    def mBloque(bTipo, bDatos):
        return (struct.pack(">I", len(bDatos)) + bTipo + bDatos
                + struct.pack(">I", zlib.crc32(bTipo + bDatos) & 0xffffffff))

    bPng = (b"\x89PNG\r\n\x1a\n"
            + mBloque(b"IHDR", struct.pack(">IIBBBBB", iLado, iLado, 8, 2, 0, 0, 0))
            + mBloque(b"IDAT", zlib.compress(bFila * iLado))
            + mBloque(b"IEND", b""))
    return "data:image/png;base64," + base64.b64encode(bPng).decode("ascii")


def mConImagen(lstFilas):
    """Rows whose data give sColorImagen get sImagen built from it."""
    lstSalida = []
    for oFila in lstFilas:
        oFila = dict(oFila)
        sColor = oFila.pop("sColorImagen", "")
        if sColor:
            oFila["sImagen"] = mImagen(sColor)
        lstSalida.append(oFila)
    return lstSalida


def mDesplegar(oContenido):
    """Flattens a content of contenidos.json into ObjContenido's lists. Every child carries its
    own key ids; a level left out keeps id 0 in the keys below it. Ids come from the data or,
    when missing, count up per level within the content. Paragraph 0 of an article is its
    heading paragraph; oNotas gives the note (Art_Comentario) of a paragraph by its index."""
    iIdCon = oContenido["iId"]
    oSalida = {sCampo: oContenido.get(sCampo, "") for sCampo in CAMPOS_CONTENIDO}
    oSalida.update({sLista: [] for sLista, _ in NIVELES})
    oSalida.update(lstArticulos=[], lstTablas=[])
    lstDetalles = []
    oContadores = {}

    def mSiguiente(sLlave, oDato):
        oContadores[sLlave] = oContadores.get(sLlave, 0) + 1
        return oDato.get("iId", oContadores[sLlave])

    def mRecorrer(oNodo, oLlaves, iNivel):
        for oArticulo in oNodo.get("lstArticulos", []):
            oNotas = oArticulo.get("oNotas", {})
            for iParrafo, sTexto in enumerate(oArticulo["lstParrafos"]):
                oSalida["lstArticulos"].append(dict(
                    oLlaves, sId=oArticulo["sId"], sApartado=oArticulo.get("sApartado", ""),
                    iParrafo=iParrafo, sContenido=sTexto, sComentario=oNotas.get(str(iParrafo), "")))
            for oTabla in oArticulo.get("lstTablas", []):
                iIdTab = mSiguiente("iIdTab", oTabla)
                oSalida["lstTablas"].append(dict(
                    oLlaves, iId=iIdTab, sIdArt=oArticulo["sId"], sNombre=oTabla["sNombre"],
                    sDescripcion=oTabla.get("sDescripcion", ""), sComentario=oTabla.get("sComentario", "")))
                for iFila, lstCeldas in enumerate(oTabla["lstFilas"]):
                    for iColumna, sCelda in enumerate(lstCeldas):
                        lstDetalles.append(dict(iIdTab=iIdTab, iIdCon=iIdCon, iFila=iFila, iColumna=iColumna,
                                                iTamFila=1, iTamColumna=1, sContenido=sCelda))
        for iHijo in range(iNivel, len(NIVELES)):
            sLista, sLlave = NIVELES[iHijo]
            for oHijo in oNodo.get(sLista, []):
                iId = mSiguiente(sLlave, oHijo)
                oFila = {sPadre: oLlaves[sPadre] for sPadre in ["iIdCon"] + [sArriba for _, sArriba in NIVELES[:iHijo]]}
                oSalida[sLista].append(dict(oFila, iId=iId, sNombre=oHijo["sNombre"],
                                            sComentario=oHijo.get("sComentario", "")))
                mRecorrer(oHijo, dict(oLlaves, **{sLlave: iId}), iHijo + 1)

    mRecorrer(oContenido, {"iIdCon": iIdCon, "iIdLib": 0, "iIdTit": 0, "iIdCap": 0, "iIdSec": 0}, 0)
    return oSalida, lstDetalles


def mReferencias(lstContenidos, lstArticulos):
    """Lis_Contenido of a list: the "Con.Lib.Tit.Cap.Sec.Art.Apartado.Parrafo" reference of every
    paragraph of the articles it names, "#"-joined."""
    oDesplegados = {oCon["iId"]: mDesplegar(oCon)[0] for oCon in lstContenidos}
    lstReferencias = []
    for oNombrado in lstArticulos:
        oDesplegado = oDesplegados.get(oNombrado["iIdCon"], {"lstArticulos": []})
        for oArt in oDesplegado["lstArticulos"]:
            if oArt["sId"] == oNombrado["sIdArt"]:
                lstReferencias.append("%(iIdCon)d.%(iIdLib)d.%(iIdTit)d.%(iIdCap)d.%(iIdSec)d.%(sId)s.%(sApartado)s.%(iParrafo)d" % oArt)
    return "#".join(lstReferencias)


def mActualizarApp(oParametros):
    oCatalogo = mLeer("catalogo.json")
    sCambio = oCatalogo["sFechaModificado"]
    try:
        # fecha is the day after the app's last update; nothing changed since then: no lists.
        if date.fromisoformat(oParametros.get("fecha", "")).isoformat() > sCambio:
            return {"sMensaje": "Sin cambios desde " + sCambio}
    except ValueError:
        pass

    # IdCon 0 asks for every content; a content id asks for that one alone.
    iIdCon = mEntero(oParametros.get("IdCon"))
    lstTodos = mLeer("contenidos.json")
    lstContenidos = [oCon for oCon in lstTodos if iIdCon in (0, oCon["iId"])]

    lstTiendas = list(oCatalogo["lstTiendas"])
    for oCon in lstContenidos:
        lstTiendas.append({"iId": ID_TIENDA_CONTENIDO + oCon["iId"], "iIdTTP": TIENDA_CONTENIDO,
                           "iProducto": oCon["iId"], "iCosto": oCon["iCosto"],
                           "iDescuento": oCon.get("iDescuento", 0), "iAppVersion": 1, "iActivo": 1})

    lstListas = []
    for oLista in oCatalogo["lstListas"]:
        oFila = {sCampo: oLista[sCampo] for sCampo in ("iId", "iIdUsu", "iIdPro", "iModificado", "sNombre", "sDescripcion")}
        oFila["sContenido"] = mReferencias(lstTodos, oLista["lstArticulos"])
        lstListas.append(oFila)

    return {
        "lstAplicaciones": oCatalogo["lstAplicaciones"],
        "lstNovedades": mConImagen(oCatalogo["lstNovedades"]),
        "lstContenidos": [{sCampo: oCon[sCampo] for sCampo in CAMPOS_CONTENIDO} for oCon in lstContenidos],
        "lstListas": lstListas,
        "lstTiendas": lstTiendas,
        "lstLogros": oCatalogo["lstLogros"],
        "lstPublicidades": mConImagen([oPub for oPub in oCatalogo["lstPublicidades"]
                                       if iIdCon == 0 or oPub["iIdPer"] in (0, iIdCon)]),
        "sMensaje": "Catálogo del " + sCambio,
    }


def mDescargarContenido(oParametros):
    iIdCon = mEntero(oParametros.get("IdCon"))
    for oCon in mLeer("contenidos.json"):
        if oCon["iId"] == iIdCon:
            oDesplegado, lstDetalles = mDesplegar(oCon)
            return {"lstContenidos": [oDesplegado], "lstTablaDetalles": lstDetalles,
                    "sMensaje": "Contenido " + str(iIdCon)}
    return {"lstContenidos": [], "lstTablaDetalles": [], "sMensaje": "No existe el contenido " + str(iIdCon)}


def mGuardarRecibido(sWs, oParametros):
    oRegistro = {"ws": sWs, **oParametros}
    with oCandado, open(sRegistro, "a", encoding="utf-8") as oArchivo:
        oArchivo.write(json.dumps(oRegistro, ensure_ascii=False) + "\n")


def mMejorar(oParametros):
    mGuardarRecibido("ws_mejorar", oParametros)
    return {"sMensaje": "Sugerencia recibida de " + oParametros.get("app", "")}


def mEliminarLista(oParametros):
    mGuardarRecibido("ws_lista_eliminar", oParametros)
    return {"sMensaje": "Lista %s del usuario %s eliminada" % (oParametros.get("Id", ""), oParametros.get("IdUsu", ""))}


def mGuardarPerfil(oParametros):
    mGuardarRecibido("ws_perfil_guardar", oParametros)
    return {"sMensaje": "Perfil del usuario %s guardado" % oParametros.get("IdUsu", "")}


RUTAS = {
    "/php/leyes/ws_actualizar_app_v4.php": mActualizarApp,
    "/php/leyes/ws_descargar_contenido_v4.php": mDescargarContenido,
    "/php/leyes/ws_mejorar.php": mMejorar,
    "/php/leyes/ws_lista_eliminar.php": mEliminarLista,
    "/php/general/ws_perfil_guardar.php": mGuardarPerfil,
}


class Manejador(BaseHTTPRequestHandler):

    def parse_request(self):
        # ws_mejorar sends the app name unencoded, so the URL may hold raw spaces.
        lstPartes = self.raw_requestline.rstrip(b"\r\n").split(b" ")
        if len(lstPartes) > 3:
            self.raw_requestline = b" ".join([lstPartes[0], b"%20".join(lstPartes[1:-1]), lstPartes[-1]]) + b"\r\n"
        return super().parse_request()

    def do_GET(self):
        oUrl = urlsplit(self.path.encode("latin-1").decode("utf-8", "replace"))
        mAtender = RUTAS.get(oUrl.path)
        if mAtender is None:
            self.mResponder(404, {"sMensaje": "No existe " + oUrl.path})
            return
        # The raw query is read as is ("+" is a space, as in ws_mejorar's URLEncoder values).
        oParametros = dict(parse_qsl(oUrl.query, keep_blank_values=True))
        self.mResponder(200, mAtender(oParametros))

    def mResponder(self, iEstado, oRespuesta):
        bCuerpo = json.dumps(oRespuesta, ensure_ascii=True).encode("ascii")
        self.send_response(iEstado)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(bCuerpo)))
        self.send_header("Connection", "close")
        self.end_headers()
        self.wfile.write(bCuerpo)


def main():
    global sRegistro
    oArgumentos = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    oArgumentos.add_argument("--puerto", type=int, default=8089)
    oArgumentos.add_argument("--registro", default=sRegistro)
    oOpciones = oArgumentos.parse_args()
    sRegistro = oOpciones.registro

    oServidor = ThreadingHTTPServer(("127.0.0.1", oOpciones.puerto), Manejador)
    print("PUERTO %d" % oServidor.server_address[1], flush=True)
    oServidor.serve_forever()


if __name__ == "__main__":
    sys.exit(main())
