/*
 * Gson model for a version record: SerializedName maps snake_case JSON keys such as app_version
 * onto app and database version numbers and change logs.
 */
package net.lanneza.el.api.modle

import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("app_version")
    val appVersion: Int,
    @SerializedName("app_change_log")
    val appChangeLog: String,
    @SerializedName("database_version")
    val databaseVersion: Int,
    @SerializedName("database_change_log")
    val databaseChangeLog: String,

)
