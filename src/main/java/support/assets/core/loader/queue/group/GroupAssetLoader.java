package support.assets.core.loader.queue.group;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Queues assets by named group on one AssetManager and tells a group's listeners when all of
 * that group's assets have loaded (checked in the manager's update()).
 */
public interface GroupAssetLoader {
	AssetManager getAssetManager();

	<T> void load(String group, String path, Class<T> type);

	void addListener(String group, GroupLoadListener listener);
}
