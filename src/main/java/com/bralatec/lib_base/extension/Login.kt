/*
 * Gates an action on login. Each check runs the block and returns true only for a logged-in,
 * non-visitor user. Otherwise it returns false and may start the login flow on an
 * AppCompatActivity. The three overloads differ in whether navigation is optional and which
 * activity is used.
 */
package com.bralatec.lib_base.extension

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager

fun checkLoginState(
    activity: AppCompatActivity?,
    navigateLoginScreen: Boolean,
    block: () -> Unit = {}
): Boolean {
    if (!UserManager.getInstance().isVisitor && UserManager.getInstance().isUserLogged) {
        block.invoke()
        return true
    } else {
        if (navigateLoginScreen) {
            // Falls back to the top activity when none is passed; if that is not an
            // AppCompatActivity, no login screen opens.
            val ac = activity ?: ActivityUtils.getTopActivity()
            if (ac is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(ac, true)
            }
        }
    }

    return false
}

fun checkLoginState(
    navigateLoginScreen: Boolean,
    block: () -> Unit = {}
): Boolean {
    if (!UserManager.getInstance().isVisitor && UserManager.getInstance().isUserLogged) {
        block.invoke()
        return true
    } else {
        if (navigateLoginScreen) {
            val ac = ActivityUtils.getTopActivity()
            if (ac is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(ac, true)
            }
        }
    }

    return false
}

/**
 * Always tries to open the login flow when the user is not logged in.
 */
fun checkLoginState(
    block: () -> Unit = {}
): Boolean {
    if (!UserManager.getInstance().isVisitor && UserManager.getInstance().isUserLogged) {
        block.invoke()
        return true
    } else {
        val ac = ActivityUtils.getTopActivity()
        if (ac is AppCompatActivity) {
            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(ac, true)
        }
    }

    return false
}
