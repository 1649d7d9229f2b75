package support.assets.core.loader.queue.group;

/**
 * Called once when every asset of a loading group has loaded.
 */
public interface GroupLoadListener {
    /**
     * Called from inside the manager's update(), on whichever thread calls it.
     */
    void onGroupLoaded();
}
