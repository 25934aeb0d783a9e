-- Base de datos local incluida como asset "bd".
-- La compilación la genera con: sqlite3 <assets>/bd < src/main/bd/bd.sql
-- ConeccionSQLite copia este archivo sobre la base del usuario cuando la versión guardada es menor
-- que R.string.bd_version; onCreate y onUpgrade están vacíos, así que todas las tablas salen de aquí.
-- Ids, contadores y llaves numéricas son INTEGER (las llaves se comparan como texto enlazado);
-- Id_Art y Art_Apartado son TEXT.

PRAGMA user_version = 1;

BEGIN TRANSACTION;

-- Tienda: cada producto apunta a otra tabla según Id_TTP
-- (1 Fondo, 2 Imagen, 3 Lista, 5 Aplicacion, 6 Limite, 7 Objeto, 9 Contenido).
CREATE TABLE Tienda (
    Id_Tie INTEGER,
    Id_TTP INTEGER,
    Tie_Producto INTEGER,
    Tie_Costo INTEGER,
    Tie_Descuento INTEGER,
    Tie_AppVersion INTEGER,
    Tie_Activo INTEGER
);

CREATE TABLE Fondo (
    Id_Fon INTEGER,
    Fon_Nombre TEXT,
    Fon_Imagen TEXT
);

CREATE TABLE Imagen (
    Id_Ima INTEGER,
    Ima_Nombre TEXT,
    Ima_Imagen TEXT
);

CREATE TABLE Limite (
    Id_Lim INTEGER,
    Lim_Nombre TEXT,
    Lim_Descripcion TEXT,
    Lim_Tipo INTEGER,
    Lim_Valor INTEGER,
    Lim_Imagen TEXT
);

CREATE TABLE Objeto (
    Id_Obj INTEGER,
    Obj_Nombre TEXT,
    Obj_Descripcion TEXT
);

CREATE TABLE Aplicacion (
    Id_Apl INTEGER,
    Apl_Nombre TEXT,
    Apl_Descripcion TEXT,
    Apl_Imagen TEXT,
    Apl_Link TEXT
);

CREATE TABLE Contenido (
    Id_Con INTEGER,
    Id_Pro INTEGER,
    Con_Nombre TEXT,
    Con_Descripcion TEXT,
    Con_Comentario TEXT,
    Con_Abreviacion TEXT
);

CREATE TABLE Libro (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Lib_Nombre TEXT,
    Lib_Comentario TEXT
);

CREATE TABLE Titulo (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Id_Tit INTEGER,
    Tit_Nombre TEXT,
    Tit_Comentario TEXT
);

CREATE TABLE Capitulo (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Id_Tit INTEGER,
    Id_Cap INTEGER,
    Cap_Nombre TEXT,
    Cap_Comentario TEXT
);

CREATE TABLE Seccion (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Id_Tit INTEGER,
    Id_Cap INTEGER,
    Id_Sec INTEGER,
    Sec_Nombre TEXT,
    Sec_Comentario TEXT
);

-- Art_Contenido se guarda cifrado por ModArticulo y se descifra al leer.
CREATE TABLE Articulo (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Id_Tit INTEGER,
    Id_Cap INTEGER,
    Id_Sec INTEGER,
    Id_Art TEXT,
    Art_Apartado TEXT,
    Art_Parrafo INTEGER,
    Art_Contenido TEXT,
    Art_Comentario TEXT,
    Art_NumLinea INTEGER
);

CREATE TABLE Tabla (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Id_Tit INTEGER,
    Id_Cap INTEGER,
    Id_Sec INTEGER,
    Id_Art TEXT,
    Id_Tab INTEGER,
    Tab_Nombre TEXT,
    Tab_Descripcion TEXT,
    Tab_Comentario TEXT
);

CREATE TABLE Tabla_Detalle (
    Id_Con INTEGER,
    Id_Tab INTEGER,
    TDe_Fila INTEGER,
    TDe_Columna INTEGER,
    TDe_TamFila INTEGER,
    TDe_TamColumna INTEGER,
    TDe_Contenido TEXT
);

-- Id_Pro: 0 lista de la tienda o del sistema, 1 lista del usuario.
-- Lis_Contenido: referencias Con.Lib.Tit.Cap.Sec.Art.Apartado.Parrafo separadas por '#'.
CREATE TABLE Lista (
    Id_Lis INTEGER,
    Id_Usu INTEGER,
    Id_Pro INTEGER,
    Lis_Nombre TEXT,
    Lis_Descripcion TEXT,
    Lis_Contenido TEXT,
    Lis_Modificado INTEGER
);

-- Id_OTi: 1 contenido, 2 lista. Opi_Estrellas se escribe como float.
CREATE TABLE Opinion (
    Id_Con INTEGER,
    Id_Lib INTEGER,
    Id_Sec INTEGER,
    Id_Tit INTEGER,
    Id_Cap INTEGER,
    Id_Art TEXT,
    Art_Apartado TEXT,
    Art_Parrafo INTEGER,
    Id_Opi INTEGER,
    Id_Usu INTEGER,
    Id_OTi INTEGER,
    Opi_MeGusta INTEGER,
    Opi_Estrellas REAL,
    Opi_Corregir INTEGER,
    Opi_Visto INTEGER,
    Opi_Descargado INTEGER,
    Opi_Favorito INTEGER,
    Opi_Comentarios TEXT,
    Opi_Excluido INTEGER
);

CREATE TABLE Postal (
    Id_Pos INTEGER,
    Id_Con INTEGER,
    Pos_Letra INTEGER,
    Pos_ColorLetra TEXT,
    Pos_FondoExterno TEXT,
    Pos_FondoCentro TEXT,
    Pos_Imagen INTEGER
);

CREATE TABLE Novedad (
    Id_Nov INTEGER,
    Nov_Nombre TEXT,
    Nov_Descripcion TEXT,
    Nov_Link TEXT,
    Nov_Imagen TEXT,
    Nov_Activo INTEGER
);

CREATE TABLE Logro (
    Id_Log INTEGER,
    Id_LTi INTEGER,
    Log_Nombre TEXT,
    Log_Descripcion TEXT,
    Log_Nivel INTEGER,
    Log_Puntos INTEGER,
    Log_Objetivo INTEGER,
    Log_Activo INTEGER
);

-- Id_Per recibe el id del contenido (0 = para todos).
CREATE TABLE Publicidad (
    Id_Per INTEGER,
    Id_Pbl INTEGER,
    Pbl_Nombre TEXT,
    Pbl_Descripcion TEXT,
    Pbl_Imagen TEXT,
    Pbl_Link TEXT
);

-- Funciones (ObjConstante.FUNCION_*); el id elige la imagen objeto_NN.
INSERT INTO Objeto (Id_Obj, Obj_Nombre, Obj_Descripcion) VALUES
    (1, 'Libreta', 'Crea tus propias listas y guarda en ellas los artículos que quieras.'),
    (2, 'Notas', 'Escribe una nota personal en cualquier párrafo y márcalo como favorito.'),
    (3, 'Lupa', 'Muestra dónde está cada artículo: contenido, libro, título, capítulo y sección.'),
    (4, 'Editor', 'Trabaja con documentos propios y sigue su límite en tu perfil.'),
    (5, 'Búsqueda en línea', 'Busca en internet el texto que estás leyendo.'),
    (6, 'Marcar leídos', 'Marca los párrafos que ya leíste y revisa tu avance en cada artículo.'),
    (7, 'Compartir', 'Comparte como texto los párrafos que selecciones.'),
    (8, 'Bitácora', 'Guarda tus búsquedas para repetirlas con un toque.'),
    (9, 'Visor de tablas', 'Abre las tablas de un contenido en filas y columnas.'),
    (10, 'Flechas', 'Pasa al artículo anterior o al siguiente sin volver a la lista.'),
    (11, 'Búsqueda plus', 'Busca palabras dentro del artículo abierto o de los resultados.'),
    (12, 'Agregar a lista', 'Agrega los párrafos seleccionados a una de tus listas.'),
    (13, 'Grupos', 'Forma grupos de lectura y comparte con ellos.'),
    (14, 'Detalle', 'Recorre un contenido por libros, títulos, capítulos, secciones y tablas.'),
    (15, 'Audio', 'Escucha en voz alta los párrafos seleccionados o el artículo completo.'),
    (16, 'Filtro', 'Muestra solo favoritos, con estrellas, con me gusta o ya vistos.'),
    (17, 'Postal', 'Convierte los párrafos que compartes en una imagen tipo postal.'),
    (18, 'Buscar en notas', 'Incluye tus notas personales en las búsquedas.'),
    (19, 'Transitorios', 'Desde una nota, muestra los artículos transitorios relacionados.');

-- Límites: Lim_Tipo elige el contador (1 lista, 2 comentario, 3 bitácora, 4 documento,
-- 5 búsqueda en línea, 6 grupo, 7 compartir en grupo, 8 resultados de búsqueda, 9 publicidad);
-- Lim_Valor es lo que se suma.
INSERT INTO Limite (Id_Lim, Lim_Nombre, Lim_Descripcion, Lim_Tipo, Lim_Valor, Lim_Imagen) VALUES
    (1, '3 listas más', 'Puedes crear 3 listas más.', 1, 3, 'limite'),
    (2, '5 listas más', 'Puedes crear 5 listas más.', 1, 5, 'limite'),
    (3, '10 listas más', 'Puedes crear 10 listas más.', 1, 10, 'limite'),
    (4, '3 notas más', 'Puedes escribir 3 notas más.', 2, 3, 'limite'),
    (5, '5 notas más', 'Puedes escribir 5 notas más.', 2, 5, 'limite'),
    (6, '10 notas más', 'Puedes escribir 10 notas más.', 2, 10, 'limite'),
    (7, 'Bitácora +3', 'La bitácora guarda 3 búsquedas más.', 3, 3, 'limite'),
    (8, 'Bitácora +5', 'La bitácora guarda 5 búsquedas más.', 3, 5, 'limite'),
    (9, 'Bitácora +10', 'La bitácora guarda 10 búsquedas más.', 3, 10, 'limite'),
    (10, '3 documentos más', 'Puedes tener 3 documentos más.', 4, 3, 'limite'),
    (11, '5 documentos más', 'Puedes tener 5 documentos más.', 4, 5, 'limite'),
    (12, '10 documentos más', 'Puedes tener 10 documentos más.', 4, 10, 'limite'),
    (13, '3 búsquedas en línea más', 'Puedes hacer 3 búsquedas en línea más.', 5, 3, 'limite'),
    (14, '5 búsquedas en línea más', 'Puedes hacer 5 búsquedas en línea más.', 5, 5, 'limite'),
    (15, '10 búsquedas en línea más', 'Puedes hacer 10 búsquedas en línea más.', 5, 10, 'limite'),
    (16, '1 grupo más', 'Puedes formar 1 grupo más.', 6, 1, 'limite'),
    (17, '3 grupos más', 'Puedes formar 3 grupos más.', 6, 3, 'limite'),
    (18, '5 grupos más', 'Puedes formar 5 grupos más.', 6, 5, 'limite'),
    (19, 'Compartir en grupo +3', 'Puedes compartir 3 veces más con tus grupos.', 7, 3, 'limite'),
    (20, 'Compartir en grupo +5', 'Puedes compartir 5 veces más con tus grupos.', 7, 5, 'limite'),
    (21, 'Compartir en grupo +10', 'Puedes compartir 10 veces más con tus grupos.', 7, 10, 'limite'),
    (22, '3 resultados más', 'Cada búsqueda muestra 3 resultados más.', 8, 3, 'limite'),
    (23, '5 resultados más', 'Cada búsqueda muestra 5 resultados más.', 8, 5, 'limite'),
    (24, '10 resultados más', 'Cada búsqueda muestra 10 resultados más.', 8, 10, 'limite'),
    (25, 'Menos anuncios', 'Aparece un anuncio un clic más tarde.', 9, 1, 'limite');

-- Fondos de postal; el id elige el par de colores de ObjFondo (1 a 40).
INSERT INTO Fondo (Id_Fon, Fon_Nombre, Fon_Imagen) VALUES
    (1, 'Verde suave', ''),
    (2, 'Azul cielo', ''),
    (3, 'Rosa pálido', ''),
    (4, 'Crema', ''),
    (5, 'Durazno', ''),
    (6, 'Arena', ''),
    (7, 'Gris perla', ''),
    (8, 'Rosa claro', ''),
    (9, 'Verde lima', ''),
    (10, 'Verde hoja', ''),
    (11, 'Lavanda', ''),
    (12, 'Azul claro', ''),
    (13, 'Lila', ''),
    (14, 'Aguamarina', ''),
    (15, 'Gris azulado', ''),
    (16, 'Lima pálido', ''),
    (17, 'Naranja', ''),
    (18, 'Índigo', ''),
    (19, 'Rosa chicle', ''),
    (20, 'Ámbar y café', ''),
    (21, 'Fucsia y café', ''),
    (22, 'Menta y gris', ''),
    (23, 'Turquesa y gris', ''),
    (24, 'Rojo y negro', ''),
    (25, 'Amarillo y negro', ''),
    (26, 'Naranja y rojo', ''),
    (27, 'Café y pizarra', ''),
    (28, 'Azul y pizarra', ''),
    (29, 'Amarillo y verde', ''),
    (30, 'Turquesa y verde', ''),
    (31, 'Blanco y gris', ''),
    (32, 'Blanco y azul', ''),
    (33, 'Blanco y rojo', ''),
    (34, 'Gris y morado', ''),
    (35, 'Gris y rojo', ''),
    (36, 'Gris y frambuesa', ''),
    (37, 'Gris y azul', ''),
    (38, 'Fucsia y azul', ''),
    (39, 'Fucsia y amarillo', ''),
    (40, 'Fucsia y gris', '');

-- Imágenes de postal; el id elige el drawable fondo_imagen_NN (1 a 10).
INSERT INTO Imagen (Id_Ima, Ima_Nombre, Ima_Imagen) VALUES
    (1, 'Imagen 1', 'fondo_imagen_01'),
    (2, 'Imagen 2', 'fondo_imagen_02'),
    (3, 'Imagen 3', 'fondo_imagen_03'),
    (4, 'Imagen 4', 'fondo_imagen_04'),
    (5, 'Imagen 5', 'fondo_imagen_05'),
    (6, 'Imagen 6', 'fondo_imagen_06'),
    (7, 'Imagen 7', 'fondo_imagen_07'),
    (8, 'Imagen 8', 'fondo_imagen_08'),
    (9, 'Imagen 9', 'fondo_imagen_09'),
    (10, 'Imagen 10', 'fondo_imagen_10');

-- Contenidos de la tienda (Id_Pro 3 = se compran). El servicio web los reemplaza al actualizar.
INSERT INTO Contenido (Id_Con, Id_Pro, Con_Nombre, Con_Descripcion, Con_Comentario, Con_Abreviacion) VALUES
    (1, 3, 'Manual del lector', 'Cómo leer, marcar y guardar lo que te interesa.', '', 'ML'),
    (2, 3, 'Reglamento de préstamo', 'Reglas para pedir y devolver libros en la biblioteca.', '', 'RP'),
    (3, 3, 'Guía de estilo', 'Consejos para escribir con claridad.', '', 'GE');

-- Listas de la tienda (Id_Pro 0, Id_Usu 0). El servicio web las reemplaza al actualizar.
INSERT INTO Lista (Id_Lis, Id_Usu, Id_Pro, Lis_Nombre, Lis_Descripcion, Lis_Contenido, Lis_Modificado) VALUES
    (1, 0, 0, 'Primeros pasos', 'Los artículos para empezar con el Manual del lector.', '1.1.1.1.1.1..0#1.1.1.1.1.2..0', 0),
    (2, 0, 0, 'Lo esencial', 'Un solo artículo que conviene leer primero.', '1.1.1.1.1.3..0', 0);

-- Aplicaciones que dan monedas al instalarse (solo se listan si están instaladas).
INSERT INTO Aplicacion (Id_Apl, Apl_Nombre, Apl_Descripcion, Apl_Imagen, Apl_Link) VALUES
    (1, 'Diccionario', 'Instala el diccionario y gana monedas.', '', 'com.example.diccionario'),
    (2, 'Agenda', 'Instala la agenda y gana monedas.', '', 'com.example.agenda');

-- Productos: Id_Tie = 1000 x tipo + producto; contenidos 90000000 + Id_Con.
-- Todos activos y con Tie_AppVersion 1 (<= 28, APP_VERSION_CODIGO). Tie_Descuento es porcentaje.
INSERT INTO Tienda (Id_Tie, Id_TTP, Tie_Producto, Tie_Costo, Tie_Descuento, Tie_AppVersion, Tie_Activo) VALUES
    (1001, 1, 1, 2, 0, 1, 1),
    (1002, 1, 2, 2, 0, 1, 1),
    (1003, 1, 3, 2, 0, 1, 1),
    (1004, 1, 4, 2, 0, 1, 1),
    (1005, 1, 5, 2, 0, 1, 1),
    (1006, 1, 6, 2, 0, 1, 1),
    (1007, 1, 7, 2, 0, 1, 1),
    (1008, 1, 8, 2, 0, 1, 1),
    (1009, 1, 9, 2, 0, 1, 1),
    (1010, 1, 10, 2, 0, 1, 1),
    (1011, 1, 11, 2, 0, 1, 1),
    (1012, 1, 12, 2, 0, 1, 1),
    (1013, 1, 13, 2, 0, 1, 1),
    (1014, 1, 14, 2, 0, 1, 1),
    (1015, 1, 15, 2, 0, 1, 1),
    (1016, 1, 16, 2, 0, 1, 1),
    (1017, 1, 17, 3, 0, 1, 1),
    (1018, 1, 18, 3, 0, 1, 1),
    (1019, 1, 19, 3, 0, 1, 1),
    (1020, 1, 20, 3, 0, 1, 1),
    (1021, 1, 21, 3, 0, 1, 1),
    (1022, 1, 22, 3, 0, 1, 1),
    (1023, 1, 23, 3, 0, 1, 1),
    (1024, 1, 24, 3, 0, 1, 1),
    (1025, 1, 25, 3, 0, 1, 1),
    (1026, 1, 26, 3, 0, 1, 1),
    (1027, 1, 27, 3, 0, 1, 1),
    (1028, 1, 28, 3, 0, 1, 1),
    (1029, 1, 29, 3, 0, 1, 1),
    (1030, 1, 30, 3, 0, 1, 1),
    (1031, 1, 31, 3, 0, 1, 1),
    (1032, 1, 32, 3, 0, 1, 1),
    (1033, 1, 33, 3, 0, 1, 1),
    (1034, 1, 34, 3, 0, 1, 1),
    (1035, 1, 35, 3, 0, 1, 1),
    (1036, 1, 36, 3, 0, 1, 1),
    (1037, 1, 37, 3, 0, 1, 1),
    (1038, 1, 38, 3, 0, 1, 1),
    (1039, 1, 39, 3, 0, 1, 1),
    (1040, 1, 40, 3, 0, 1, 1),
    (2001, 2, 1, 3, 0, 1, 1),
    (2002, 2, 2, 3, 0, 1, 1),
    (2003, 2, 3, 3, 0, 1, 1),
    (2004, 2, 4, 3, 0, 1, 1),
    (2005, 2, 5, 3, 0, 1, 1),
    (2006, 2, 6, 3, 0, 1, 1),
    (2007, 2, 7, 3, 0, 1, 1),
    (2008, 2, 8, 3, 0, 1, 1),
    (2009, 2, 9, 3, 0, 1, 1),
    (2010, 2, 10, 3, 0, 1, 1),
    (3001, 3, 1, 5, 0, 1, 1),
    (3002, 3, 2, 5, 0, 1, 1),
    (5001, 5, 1, 5, 0, 1, 1),
    (5002, 5, 2, 5, 0, 1, 1),
    (6001, 6, 1, 3, 0, 1, 1),
    (6002, 6, 2, 4, 0, 1, 1),
    (6003, 6, 3, 6, 0, 1, 1),
    (6004, 6, 4, 3, 0, 1, 1),
    (6005, 6, 5, 4, 0, 1, 1),
    (6006, 6, 6, 6, 0, 1, 1),
    (6007, 6, 7, 3, 0, 1, 1),
    (6008, 6, 8, 4, 0, 1, 1),
    (6009, 6, 9, 6, 0, 1, 1),
    (6010, 6, 10, 3, 0, 1, 1),
    (6011, 6, 11, 4, 0, 1, 1),
    (6012, 6, 12, 6, 0, 1, 1),
    (6013, 6, 13, 3, 0, 1, 1),
    (6014, 6, 14, 4, 0, 1, 1),
    (6015, 6, 15, 6, 0, 1, 1),
    (6016, 6, 16, 3, 0, 1, 1),
    (6017, 6, 17, 4, 0, 1, 1),
    (6018, 6, 18, 6, 0, 1, 1),
    (6019, 6, 19, 3, 0, 1, 1),
    (6020, 6, 20, 4, 0, 1, 1),
    (6021, 6, 21, 6, 0, 1, 1),
    (6022, 6, 22, 3, 0, 1, 1),
    (6023, 6, 23, 4, 0, 1, 1),
    (6024, 6, 24, 6, 0, 1, 1),
    (6025, 6, 25, 5, 0, 1, 1),
    (7001, 7, 1, 10, 0, 1, 1),
    (7002, 7, 2, 10, 0, 1, 1),
    (7003, 7, 3, 5, 0, 1, 1),
    (7004, 7, 4, 20, 0, 1, 1),
    (7005, 7, 5, 15, 0, 1, 1),
    (7006, 7, 6, 5, 0, 1, 1),
    (7007, 7, 7, 10, 0, 1, 1),
    (7008, 7, 8, 10, 0, 1, 1),
    (7009, 7, 9, 10, 0, 1, 1),
    (7010, 7, 10, 5, 0, 1, 1),
    (7011, 7, 11, 10, 0, 1, 1),
    (7012, 7, 12, 10, 0, 1, 1),
    (7013, 7, 13, 20, 0, 1, 1),
    (7014, 7, 14, 10, 0, 1, 1),
    (7015, 7, 15, 15, 0, 1, 1),
    (7016, 7, 16, 5, 0, 1, 1),
    (7017, 7, 17, 15, 0, 1, 1),
    (7018, 7, 18, 10, 0, 1, 1),
    (7019, 7, 19, 10, 0, 1, 1),
    (90000001, 9, 1, 0, 0, 1, 1),
    (90000002, 9, 2, 15, 0, 1, 1),
    (90000003, 9, 3, 20, 25, 1, 1);

COMMIT;
