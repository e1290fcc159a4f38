package com.fenbevel.plantmaster

import android.os.Looper
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel
import com.fenbevel.plantmaster.ui.viewmodel.user.LonginViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** Signing in by SMS code through the view models and NetworkApi against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendSignInTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /** Runs the main looper until [value] gives something (requests finish on the IO dispatcher). */
    private fun <T> await(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value()
    }

    @Test
    fun smsCodeSignInThenReadsOwnMember() {
        val vm = LonginViewModel()
        vm.getSmsCode("13700000001")
        await { vm.smsCode.value }
        vm.login("13700000001", BackendServer.smsCode("13700000001"))
        await { vm.login.value }

        val my = MyFmViewModel()
        my.getMyInfo()
        val me = await { my.userInfo.value }!!
        assertEquals("13700000001", me.umsMember?.mobile)
        assertEquals(me.umsMember?.id, MMKV.defaultMMKV().getString("userId", null))
    }

    /** The wrong-code refusal is LoginActivityTest's; here a call without a login gets the server's token message. */
    @Test
    fun memberCallWithoutTokenShowsTheServersMessage() {
        val my = MyFmViewModel()
        my.getMyInfo()
        await { ShadowToast.getTextOfLatestToast() }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertNull(my.userInfo.value)
    }
}
