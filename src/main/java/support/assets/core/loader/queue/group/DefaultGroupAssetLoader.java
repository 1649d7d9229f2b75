/*
 * Queues assets on one AssetManager under named groups and keeps listeners for each group. The
 * manager's overridden update() checks, after each loading step, which waiting groups have every
 * queued path loaded, then calls those groups' listeners. groupPaths keeps every path queued per
 * group; groupListeners keeps only the listeners still waiting. A group's entry in groupListeners
 * is removed when it fires.
 */
package support.assets.core.loader.queue.group;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class DefaultGroupAssetLoader implements GroupAssetLoader {
	/**
	 * Paths are never removed, so a group counts as loaded only while every path ever queued under
	 * it is loaded.
	 */
	private final ObjectMap<String, Array<String>> groupPaths = new ObjectMap<String, Array<String>>();
	private final ObjectMap<String, Array<GroupLoadListener>> groupListeners = new ObjectMap<String, Array<GroupLoadListener>>();

	// Every update() (also finishLoading(), which calls it) then checks the waiting groups.
	private final AssetManager manager = new AssetManager(new InternalFileHandleResolver()) {
		@Override
		public synchronized boolean update() {
			// super.update() runs first, so an asset finished in this step already counts in the
			// check.
			boolean done = super.update();
			notifyLoadedGroups();
			return done;
		}
	};

	@Override
	public AssetManager getAssetManager() {
		return manager;
	}

	@Override
	public <T> void load(String group, String path, Class<T> type) {
		Array<String> paths = groupPaths.get(group);
		if (paths == null) {
			paths = new Array<String>();
			groupPaths.put(group, paths);
		}
		paths.add(path);
		// The path is recorded even when another group already holds it, so a shared asset counts
		// toward each of its groups.
		manager.load(path, type);
	}

	@Override
	public void addListener(String group, GroupLoadListener listener) {
		Array<GroupLoadListener> listeners = groupListeners.get(group);
		if (listeners == null) {
			listeners = new Array<GroupLoadListener>();
			groupListeners.put(group, listeners);
		}
		listeners.add(listener);
	}

	// Each listener is called once, on the first update() after its whole group has loaded.
	private void notifyLoadedGroups() {
		if (groupListeners.size == 0) {
			return;
		}
		// Ready listeners are gathered first and called after the loop, so a listener that adds
		// listeners does not change groupListeners while it is being iterated.
		Array<GroupLoadListener> ready = new Array<GroupLoadListener>();
		for (ObjectMap.Entries<String, Array<GroupLoadListener>> it = groupListeners.entries(); it.hasNext();) {
			ObjectMap.Entry<String, Array<GroupLoadListener>> e = it.next();
			if (isLoaded(e.key)) {
				ready.addAll(e.value);
				// Removing the entry makes each listener fire once; a listener added to this group
				// later waits for the next update.
				it.remove();
			}
		}
		for (GroupLoadListener listener : ready) {
			listener.onGroupLoaded();
		}
	}

	private boolean isLoaded(String group) {
		Array<String> paths = groupPaths.get(group);
		// A group with no queued paths counts as loaded, so its listeners fire on the next update.
		if (paths != null) {
			for (String path : paths) {
				if (!manager.isLoaded(path)) {
					return false;
				}
			}
		}
		return true;
	}
}
