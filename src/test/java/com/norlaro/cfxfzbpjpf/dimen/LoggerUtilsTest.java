/*
 * Checks that logging stays silent until enabled, and then splits long output into 300-character
 * entries under the LoggerUtils tag.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerUtilsTest {

    @After
    public void disable() {
        // enabled is static, so resetting it keeps one test from affecting the next.
        LoggerUtils.enabled = false;
    }

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggerUtils")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void logsNothingUntilEnabled() {
        LoggerUtils.log("hidden");
        assertTrue(logged().isEmpty());
    }

    @Test
    public void logsEachItemWithItsSeparatorIn300CharacterPieces() {
        LoggerUtils.enabled = true;
        String text = "x".repeat(640);
        LoggerUtils.log(text, 7);
        List<String> messages = logged();
        // The 640 x's plus " , 7 , " make 647 characters, which split into 300, 300 and 47.
        assertEquals(3, messages.size());
        assertEquals(300, messages.get(0).length());
        assertEquals(300, messages.get(1).length());
        assertEquals(text + " , 7 , ", String.join("", messages));
    }
}
