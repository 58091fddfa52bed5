package com.gmail.kamdroid3.routerAdmin19216811.models

/** one router of the allRoutersData array: name, default user name, default password, description (model) */
class RouterObj(
    val brand: String?,
    val default_userName: String?,
    val default_password: String?,
    val model: String?
)
