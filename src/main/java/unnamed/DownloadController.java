package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.core.AdCore;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches the installs of the packages the ads download: once one is installed, its download is
 * done (MustangDownloadManager.removeDownload).
 */
public final class DownloadController {
    private static final DownloadController INSTANCE = new DownloadController();
    /**
     * Concurrent, because addPackage may run on any thread while the receiver runs on the main
     * thread.
     */
    private final Set<String> packages = ConcurrentHashMap.newKeySet();
    private volatile boolean registered;

    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            // remove is true only for a watched package, so other apps' installs are ignored and
            // each download is removed once.
            if (packageName != null && packages.remove(packageName)) {
                MustangDownloadManager.getInstance(context).removeDownload(packageName);
            }
        }
    };

    public static DownloadController getInstance() {
        return INSTANCE;
    }

    public synchronized void addPackage(String packageName) {
        if (packageName == null) {
            return;
        }
        packages.add(packageName);
        // Registered on the first package and kept on the application for the life of the process.
        if (!registered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // PACKAGE_ADDED carries the package as a package: URI, so the filter needs this scheme
            // to match.
            filter.addDataScheme("package");
            AdCore.getApplication().registerReceiver(installReceiver, filter);
            registered = true;
        }
    }
}
