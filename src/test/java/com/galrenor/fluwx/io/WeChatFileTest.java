/*
 * Checks e_2 implementations by running their suspending a() to completion, then comparing the
 * bytes and the suffix from b(). Both the local file and the download answer failure with an empty
 * array rather than an exception. Each read is fresh: deleting the file or getting a 404 changes
 * the next result. The constructors reject an argument of the wrong type with
 * IllegalArgumentException.
 */
package com.galrenor.fluwx.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.galrenor.fluwx.file.e_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatFileTest {
    /**
     * Java calls the suspend function a() by passing the continuation as an extra argument;
     * runBlocking supplies it and blocks until the bytes arrive, which is where
     * InterruptedException comes from.
     */
    private static byte[] read(e_2 file) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> file.a(continuation));
    }

    @Test
    public void aLocalFileGivesItsBytesAndAMissingOneNone() throws Exception {
        // A temporary file holding three bytes; the file object must give them back unchanged.
        File image = File.createTempFile("share", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        WeChatFileFile file = new WeChatFileFile(image, ".png");
        assertArrayEquals(new byte[]{1, 2, 3}, read(file));
        assertEquals(".png", file.b());

        // Once the file is deleted, the same object reads again and gets an empty array, so the
        // bytes are read on each a() call, not at construction.
        image.delete();
        assertArrayEquals(new byte[0], read(file));
        // A String where a file is expected is refused in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new WeChatFileFile("not a file", ".png"));
    }

    @Test
    public void aDownloadGivesItsBodyAndAFailureNothing() throws Exception {
        // The server answers requests in queue order: the first read gets the body, the second
        // gets the 404.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("picture"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        server.start();
        String url = server.url("/share.jpg").toString();
        WeChatNetworkFile file = new WeChatNetworkFile(url, ".jpg");
        assertArrayEquals("picture".getBytes(StandardCharsets.UTF_8), read(file));
        // A 404 yields an empty array even though the response has the body missing.
        assertArrayEquals(new byte[0], read(file));
        server.shutdown();
        // After shutdown the connection itself fails, and the expected result is still an empty
        // array rather than an exception.
        assertArrayEquals(new byte[0], read(file));
    }

    @Test
    public void bytesInMemoryAreGivenAsTheyAre() throws Exception {
        byte[] bytes = {4, 5};
        com.galrenor.fluwx.c.g_2 file = new com.galrenor.fluwx.c.g_2(bytes, ".gif");
        // assertEquals on two arrays compares references, unlike assertArrayEquals above, so the
        // very array passed in is expected back.
        assertEquals(bytes, read(file));
        assertEquals(".gif", file.b());
        assertThrows(IllegalArgumentException.class, () -> new com.galrenor.fluwx.c.g_2("text", ".gif"));
    }
}
