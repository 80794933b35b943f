/*
 * Checks how CommonData picks Game_Url out of config text. It takes the URL from the shipped
 * config.txt and skips a commented line. It takes nothing when the trailing comma is missing or
 * the text is empty.
 */
package com.org.base;

import com.org.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {

    @Test
    public void gameUrlComesFromTheShippedConfig() {
        TestSupport.start();
        assertEquals("http://127.0.0.1:8080/index.html", CommonData.getGameUrl());
    }

    @Test
    public void commentedAndUnterminatedUrlsAreSkipped() {
        CommonData.setConfigData("{\n//Game_Url : \"http://old/\",\r\nGame_Url : \"http://new/\",\r\n}");
        assertEquals("http://new/", CommonData.getGameUrl());
        // Without the trailing comma the value is not taken, so the URL is "".
        CommonData.setConfigData("Game_Url : \"http://new/\"\r\n");
        assertEquals("", CommonData.getGameUrl());
        CommonData.setConfigData("");
        assertEquals("", CommonData.getGameUrl());
    }
}
