/*
 * Holds an access token, its token type and a refresh token, all non-null strings.
 */
package com.fenbevel.plantmaster.bean

data class LoginBean (
 var access_token: String,
 var token_type: String,
 var refresh_token: String
)
