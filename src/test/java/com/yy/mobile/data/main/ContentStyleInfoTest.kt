/*
 * Writes a ContentStyleInfo with a null third field to a Parcel, reads it back and checks each
 * value lands in its own field.
 */
package com.yy.mobile.data.main

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentStyleInfoTest {

    @Test
    fun parcelRoundTripKeepsEachFieldInPlace() {
        val parcel = Parcel.obtain()
        ContentStyleInfo("http://bg.example/a.png", "#ffffff", null).writeToParcel(parcel, 0)
        // Rewinds the parcel, since reading from the write position would find no data.
        parcel.setDataPosition(0)
        val back = ContentStyleInfo.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("http://bg.example/a.png", "#ffffff", null), listOf(back.contentBgUrl, back.bgColor, back.textColor))
    }
}
