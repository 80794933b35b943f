/*
 * Checks CommonUtiles' hex digests against the standard results for "abc". It also checks its
 * UTF-8 encoding for MD5, the null it returns for an unknown algorithm, and that asyncCompare
 * reports only a hash mismatch.
 */
package com.zalrilin.dzz;

import com.org.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilesTest {

    @Test
    public void digestsGiveKnownValues() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtiles.getMD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CommonUtiles.getSHA1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CommonUtiles.getSHA256("abc"));
        // UTF-8 for MD5, so a Chinese text hashes its three-byte characters.
        assertEquals(CommonUtiles.getBuffMD5(new byte[] {(byte) 0xe4, (byte) 0xb8, (byte) 0x89}), CommonUtiles.getMD5("三"));
        assertNull(CommonUtiles.getMessageDigest(new byte[0], "NO-SUCH"));
    }

    @Test
    public void asyncCompareTellsOnlyOfAMismatch() throws Exception {
        // Three inputs: a matching hash|text pair, one with no pipe, and a mismatch. Only the last
        // may log.
        CommonUtiles.asyncCompare(CommonUtiles.getMD5("abc") + "|abc");
        CommonUtiles.asyncCompare("no pipe here");
        CommonUtiles.asyncCompare("0123|abc");
        TestSupport.waitFor(() -> !TestSupport.logs("ConchJNI").isEmpty());
        // The extra wait gives the other two calls time to log, if they would.
        Thread.sleep(200);
        assertEquals(Collections.singletonList("Mango.NativeCall.callH5Js(\"asyncCompare|1\")"), TestSupport.logs("ConchJNI"));
    }
}
