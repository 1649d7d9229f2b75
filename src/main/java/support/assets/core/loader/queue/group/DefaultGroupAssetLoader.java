package support.assets.core.loader.queue.group;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import b.b.a.a.a.a.b_2;

public class DefaultGroupAssetLoader implements GroupAssetLoader {
	private final ObjectMap<String, Array<String>> groupPaths = new ObjectMap<String, Array<String>>();
	private final ObjectMap<String, Array<b_2>> groupListeners = new ObjectMap<String, Array<b_2>>();

	// Every update() (also finishLoading(), which calls it) then checks the waiting groups.
	private final AssetManager manager = new AssetManager(new InternalFileHandleResolver()) {
		@Override
		public synchronized boolean update() {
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
		manager.load(path, type);
	}

	@Override
	public void addListener(String group, b_2 listener) {
		Array<b_2> listeners = groupListeners.get(group);
		if (listeners == null) {
			listeners = new Array<b_2>();
			groupListeners.put(group, listeners);
		}
		listeners.add(listener);
	}

	// Each listener is called once, on the first update() after its whole group has loaded.
	private void notifyLoadedGroups() {
		if (groupListeners.size == 0) {
			return;
		}
		Array<b_2> ready = new Array<b_2>();
		for (ObjectMap.Entries<String, Array<b_2>> it = groupListeners.entries(); it.hasNext();) {
			ObjectMap.Entry<String, Array<b_2>> e = it.next();
			if (isLoaded(e.key)) {
				ready.addAll(e.value);
				it.remove();
			}
		}
		for (b_2 listener : ready) {
			listener.a();
		}
	}

	private boolean isLoaded(String group) {
		Array<String> paths = groupPaths.get(group);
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
