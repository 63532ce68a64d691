package com.duowan.mobile.plugin.homepage.multiline

import kotlin.reflect.KClass

/**
 * Names the line types a view holder shows, the layout (xml) or view class it is built from and
 * the class of the item it binds.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MultiLineType(
    vararg val type: Int,
    val xml: Int = 0,
    val viewClass: KClass<*> = Any::class,
    val contentClass: KClass<*> = Any::class
)
