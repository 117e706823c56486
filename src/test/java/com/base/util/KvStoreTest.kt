package com.base.util

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KvStoreTest {
    @Test
    fun flagsKeepTheirDefaultsUntilSetAndThenWhatWasStored() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        assertTrue(KvStore.isSwitchOn())
        assertFalse(KvStore.isEnabledFlag())

        KvStore.setSwitchOn(false)
        KvStore.setEnabledFlag(true)
        KvStore.setTimestamp(42L)

        assertFalse(KvStore.isSwitchOn())
        assertTrue(KvStore.isEnabledFlag())
        assertEquals(42L, KvStore.getTimestamp())
    }
}
