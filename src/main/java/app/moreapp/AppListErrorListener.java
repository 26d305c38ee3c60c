package app.moreapp;

import c.a.c.p;
import c.a.c.t;

import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

public class AppListErrorListener implements p.a {
    public final PlayStoreActivity activity;

    public AppListErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
    }
}
