/*
 * Password change data holding the account username with its old and new password.
 */
package com.ixvirio.mysmart911.domain.models

data class UpdatePasswordModel(val username:String, val oldPass:String, val newPass:String )
