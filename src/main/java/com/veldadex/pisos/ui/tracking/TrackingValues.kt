/*
 * Defines the fixed strings for screen tracking: one content group key with its allowed values,
 * slash-separated screen class paths, and readable screen names. Every value is a compile-time
 * const, so callers inline the literal text, and an edit here changes what each caller passes on.
 */
package com.veldadex.pisos.ui.tracking

/**
 * Key under which one of the CONTENT_GROUP_ values below is given; it is not itself a group.
 */
const val CONTENT_GROUP = "content_group"

const val CONTENT_GROUP_MAPA = "mapa"
const val CONTENT_GROUP_PARRILLA = "parrilla"
const val CONTENT_GROUP_FICHA = "ficha"
/**
 * Same text as SCREEN_CLASS_HOME, yet kept as its own constant so the two can diverge.
 */
const val CONTENT_GROUP_HOME = "home"
const val CONTENT_GROUP_AREAPERSONAL = "areapersonal"
const val CONTENT_GROUP_ALDIA = "aldia"
const val CONTENT_GROUP_VARIOS = "varios"
const val CONTENT_GROUP_FORMULARIO_HIPOTECAS = "formulario_hipotecas"
/**
 * Short form of the publish flow, whose screen classes instead live under
 * area-privada/proceso-pta.
 */
const val CONTENT_GROUP_PTA = "pta"

/**
 * Nested screens extend the parent path: for example, area-privada plus /mis-favoritos plus
 * /lista-personalizada gives SCREEN_CLASS_FAVORITOS_LIST_CUSTOM.
 */
const val SCREEN_CLASS_HOME = "home"
const val SCREEN_CLASS_UBICACION_FILTRO_HOME = "home/ubicacion"
const val SCREEN_CLASS_SOBRE_PISOS_COM = "sobrepisos"
const val SCREEN_CLASS_CONTACTANOS = "sobrepisos/contactanos"
/**
 * The value is aldia, which matches CONTENT_GROUP_ALDIA rather than the constant's own name.
 */
const val SCREEN_CLASS_PISOSBLOG = "aldia"
const val SCREEN_CLASS_PRIVACIDAD = "avisolegal"
const val SCREEN_CLASS_RECOMIENDA_LA_APP = "recomienda-app"
const val SCREEN_CLASS_PUBLICA_TU_ANUNCIO_TELEFONO = "area-privada/proceso-pta/validacion-tel"
const val SCREEN_CLASS_PUBLICA_TU_ANUNCIO_FORMULARIO = "area-privada/proceso-pta/formulario-inicio"
const val SCREEN_CLASS_PUBLICA_TU_ANUNCIO_FINALIZADO = "area-privada/proceso-pta/formulariocompletado"
const val SCREEN_CLASS_LOGIN = "login"
const val SCREEN_CLASS_BIENVENIDA = "bienvenida"
const val SCREEN_CLASS_REGISTRO = "registro-usuario"
/**
 * Bare area-privada is the prefix of every private-area path in this list, including the three
 * proceso-pta steps.
 */
const val SCREEN_CLASS_PERFIL = "area-privada"
const val SCREEN_CLASS_FAVORITOS = "area-privada/mis-favoritos"
const val SCREEN_CLASS_FAVORITOS_LIST_CUSTOM = "area-privada/mis-favoritos/lista-personalizada"
const val SCREEN_CLASS_FAVORITOS_LIST_DEFAULT = "area-privada/mis-favoritos/lista-defecto"
const val SCREEN_CLASS_FAVORITOS_CONTACTED = "area-privada/mis-favoritos/solo-contactados"
const val SCREEN_CLASS_MIS_ANUNCIOS = "area-privada/mis-anuncios"
const val SCREEN_CLASS_MIS_BUSQUEDAS = "area-privada/mis-busquedas"
const val SCREEN_CLASS_MODIFICAR_ALERTA = "area-privada/mis-busquedas/modificaralerta"
const val SCREEN_CLASS_MIS_SUBSCRIPCIONES = "area-privada/subscripciones"
const val SCREEN_CLASS_NOTIFICACIONES = "area-privada/mis-notificaciones"
const val SCREEN_CLASS_EDITAR_PERFIL = "area-privada/editar-perfil"


/**
 * Each name pairs with the SCREEN_CLASS_ constant of the same suffix, twenty-four pairs in all, so
 * add or remove them together.
 */
const val SCREEN_NAME_HOME = "Home"
const val SCREEN_NAME_UBICACION_FILTRO_HOME = "home - ubicación"
const val SCREEN_NAME_SOBRE_PISOS_COM = "Información sobre Pisos.com"
const val SCREEN_NAME_CONTACTANOS = "Contáctanos"
const val SCREEN_NAME_PISOSBLOG = "Pisosblog"
const val SCREEN_NAME_PRIVACIDAD = "Privacidad"
const val SCREEN_NAME_RECOMIENDA_LA_APP = "Recomienda la app"
const val SCREEN_NAME_PUBLICA_TU_ANUNCIO_TELEFONO = "PTA - Validacion telefono"
const val SCREEN_NAME_PUBLICA_TU_ANUNCIO_FORMULARIO = "PTA - Formulario"
const val SCREEN_NAME_PUBLICA_TU_ANUNCIO_FINALIZADO = "PTA - Anuncio publicado"
const val SCREEN_NAME_LOGIN = "Login"
const val SCREEN_NAME_BIENVENIDA = "Bienvenida"
const val SCREEN_NAME_REGISTRO = "Registro usuario"
/**
 * Every area-privada screen outside the publish flow uses the Área personal - prefix, while the
 * three publish steps use PTA - instead.
 */
const val SCREEN_NAME_PERFIL = "Área personal - Perfil"
const val SCREEN_NAME_FAVORITOS = "Área personal - Mis favoritos"
const val SCREEN_NAME_FAVORITOS_LIST_CUSTOM = "Área personal - Mis favoritos lista personalizada"
const val SCREEN_NAME_FAVORITOS_LIST_DEFAULT = "Área personal - Mis favoritos lista por defecto"
const val SCREEN_NAME_FAVORITOS_CONTACTED = "Área personal - Mis favoritos Solo contactados"
const val SCREEN_NAME_MIS_ANUNCIOS = "Área personal - Mis anuncios"
const val SCREEN_NAME_MIS_BUSQUEDAS = "Área personal - Mis búsquedas"
const val SCREEN_NAME_MODIFICAR_ALERTA = "Área personal - Modificar alerta"
const val SCREEN_NAME_MIS_SUBSCRIPCIONES = "Área personal - Mis subscripciones"
const val SCREEN_NAME_NOTIFICACIONES = "Área personal - Mis notificaciones"
const val SCREEN_NAME_EDITAR_PERFIL = "Área personal - Editar perfil"
