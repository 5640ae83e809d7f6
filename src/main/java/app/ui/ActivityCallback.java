package app.ui;

public final class ActivityCallback implements b.b_2 {

    public final HiltBaseActivity activity;

    public ActivityCallback(HiltBaseActivity aIpAddressActivity) {

        this.activity = aIpAddressActivity;
    }

    @Override
    public final void a() {
        ActivityCallback activityCallback = this;
        // Inject if necessary
        activityCallback.activity.injectIfNecessary();
    }
}
