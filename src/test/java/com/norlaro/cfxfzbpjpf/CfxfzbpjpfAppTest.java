/*
 * Checks under Robolectric that the host creates the application class and that it stores itself
 * in instance before a test runs.
 */
package com.norlaro.cfxfzbpjpf;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CfxfzbpjpfAppTest {

    @Test
    public void hostCreatesTheAppFromTheManifestAndSetsInstance() {
        assertSame(RuntimeEnvironment.getApplication(), CfxfzbpjpfApp.instance);
    }
}
