package garsatra.de.src.legacy.view.register;

/**
 * Interface definition for a callback to be invoked when the database has finished
 * upgrading, or if an error occurred during its upgrade.
 */
public interface OnAppUpgradeListener {
    void onDatabaseUpgradeComplete();
    void onUpgradeFail();
    void onNoUpgradeAction(long currentVersion);
}
