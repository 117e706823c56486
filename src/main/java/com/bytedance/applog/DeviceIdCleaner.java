/*
 * When run, removes six device identifier keys from each store listed in a DeviceInfoStore.
 */
package com.bytedance.applog;

public class DeviceIdCleaner implements Runnable {
    public final DeviceInfoStore deviceInfoStore;

    public DeviceIdCleaner(DeviceInfoStore deviceService) {
        this.deviceInfoStore = deviceService;
    }

    @Override
    public void run() {
        // Failures on a single key are printed and skipped, so one store or key cannot stop the
        // rest. The outer catch covers errors raised while reading the store list.
        try {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < deviceInfoStore.stores.size(); ++i) {
                for (String s : new String[]{"openudid", "clientudid", "serial_number",
                        "sim_serial_number", "udid", "device_id"}) {
                    try {
                        deviceInfoStore.removeKey(deviceInfoStore.stores.get(i), s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
