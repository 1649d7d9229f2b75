/*
 * Drives DefaultGroupAssetLoader with a custom asset type whose asynchronous load blocks on a
 * latch per name, so the test decides when a1, a2 and b1 each finish. Each asset's group is the
 * first letter of its name. The listeners count their calls, and group a's listener also records
 * whether both its assets were loaded when it ran.
 */
package com.galnovan.game;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import support.assets.core.loader.queue.group.DefaultGroupAssetLoader;

/** The group loader calls a group's listeners once, when the last of that group's assets is in. */
public class GroupAssetLoaderTest {
    /**
     * An empty asset type, needed only so the custom loader has something to return.
     */
    static class Gate {}

    /** An asset that loads only when its latch is opened. */
    static final ObjectMap<String, CountDownLatch> latches = new ObjectMap<String, CountDownLatch>();

    @Test
    public void aGroupsListenerFiresOnceAfterAllOfItsAssets() throws Exception {
        DefaultGroupAssetLoader loader = new DefaultGroupAssetLoader();
        AssetManager manager = loader.getAssetManager();
        // FileHandle::new resolves each asset name directly to a FileHandle.
        manager.setLoader(Gate.class, new AsynchronousAssetLoader<Gate, AssetLoaderParameters<Gate>>(FileHandle::new) {
            public void loadAsync(AssetManager m, String name, FileHandle f, AssetLoaderParameters<Gate> p) {
                try {
                    // The wait happens in the asynchronous part of loading. So manager.update()
                    // keeps returning without the asset until the test opens its latch.
                    latches.get(name).await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            public Gate loadSync(AssetManager m, String name, FileHandle f, AssetLoaderParameters<Gate> p) {
                return new Gate();
            }

            @SuppressWarnings("rawtypes")
            public Array<AssetDescriptor> getDependencies(String name, FileHandle f, AssetLoaderParameters<Gate> p) {
                // No dependencies, so each asset loads on its own.
                return null;
            }
        });
        for (String name : new String[] { "a1", "a2", "b1" }) {
            latches.put(name, new CountDownLatch(1));
            // substring(0, 1) puts a1 and a2 in group a and b1 in group b.
            loader.load(name.substring(0, 1), name, Gate.class);
        }
        int[] fired = new int[2];
        boolean[] allInWhenFired = { true };
        loader.addListener("a", () -> {
            fired[0]++;
            // &= keeps the flag false once any call finds an asset of group a missing.
            allInWhenFired[0] &= manager.isLoaded("a1") && manager.isLoaded("a2");
        });
        loader.addListener("b", () -> fired[1]++);

        loadUntil(manager, "a1");
        // a1 alone does not complete group a, so neither listener has run.
        assertArrayEquals(new int[] { 0, 0 }, fired); // a2 still loading
        loadUntil(manager, "a2");
        // Group a fired once, while b waits because b1's latch is still closed.
        assertArrayEquals(new int[] { 1, 0 }, fired); // b1 still loading
        loadUntil(manager, "b1");
        // finishLoading and one more update run the check again after b1 is in. a's count staying
        // at 1 shows that a listener that has fired is not called again.
        manager.finishLoading();
        manager.update();
        assertArrayEquals(new int[] { 1, 1 }, fired);
        assertTrue(allInWhenFired[0]);
    }

    /** Opens the asset's latch and updates the manager until it has loaded. */
    static void loadUntil(AssetManager manager, String name) throws InterruptedException {
        // Opening the latch lets the blocked loadAsync return, so the asset can finish.
        latches.get(name).countDown();
        long end = System.currentTimeMillis() + 10000;
        while (!manager.isLoaded(name)) {
            manager.update();
            // Fails after ten seconds instead of hanging the test run.
            assertTrue("loading " + name, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // A few extra updates give the loader's post-update check more chances to run once the
        // asset is in.
        for (int i = 0; i < 5; i++) {
            manager.update();
        }
    }
}
