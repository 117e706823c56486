package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashSet;
import java.util.Set;

/**
 * 设备ID管理器
 * 统一管理设备标识的获取和缓存
 */
public class DeviceIdManager {

    private static volatile DeviceIdManager instance;
    private static final String DEVICE_ID_KEY = com.common.game.StringDecoder.decode("");
    private static final String ORGANIZATION = com.common.game.StringDecoder.decode("");
    private static final String PUBLIC_KEY = com.common.game.StringDecoder.decode("");
    
    private volatile String cachedDeviceId = "";
    private long lastInitTime = 0;
    private boolean initRequested = false; // 标记是否已请求过设备ID
    private volatile boolean fetching = false; // 标记是否正在获取设备ID，避免重复调用
    private volatile boolean idObtained = false; // 标记是否已成功获取过设备ID，获取成功后不再刷新

    public DeviceIdManager() {
        // 从本地存储加载已缓存的设备ID
        cachedDeviceId = KvStoreProvider.getStore(com.common.game.StringDecoder.decode("")).getString(DEVICE_ID_KEY, "");
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化设备标识
     * @param context 应用上下文
     * @param appid 应用appid
     */
    public void init(Context context, String appid) {
        if (TextUtils.isEmpty(appid)) {
            return;
        }

        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(ORGANIZATION);
        option.setAppId(appid);
        option.setPublicKey(PUBLIC_KEY);

        Set<String> notCollect = new HashSet<>();
        notCollect.add(com.common.game.StringDecoder.decode(""));
        notCollect.add(com.common.game.StringDecoder.decode(""));
        option.setNotCollect(notCollect);

        SmAntiFraud.create(context, option);

        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String deviceId) {
                // 这里只更新cachedDeviceId，不修改idObtained
                if (isValidDeviceId(deviceId) && !deviceId.equals(cachedDeviceId)) {
                    cachedDeviceId = deviceId;
                    KvStoreProvider.getStore(com.common.game.StringDecoder.decode("")).putString(DEVICE_ID_KEY, deviceId);
                }
            }

            @Override
            public void onError(int code) {
                // 失败不清空已有缓存
            }
        });

        lastInitTime = SystemClock.elapsedRealtime();
        // 标记已请求过设备ID，此后获取时才允许触发新的获取
        initRequested = true;
    }

    private boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (deviceId.startsWith(com.common.game.StringDecoder.decode(""))) {
            return false;
        }
        return true;
    }

    /**
     * 获取设备ID
     * 初始化之后，若尚未获取到有效的设备ID，会在后台异步刷新一次（初始化后2秒内不触发）
     * @return 当前缓存的设备ID
     */
    public String getDeviceId() {
        if (initRequested) {
            refreshIfNeeded();
        }
        return cachedDeviceId;
    }

    private void refreshIfNeeded() {
        long now = SystemClock.elapsedRealtime();
        
        // 初始化后2秒内不触发刷新
        if (now - lastInitTime < 2000) {
            return;
        }

        // 防重复：正在获取中则不重复触发
        if (fetching) {
            return;
        }
        
        // 已经成功获取过设备ID，不再重复获取
        if (idObtained) {
            return;
        }

        fetching = true;
        BackgroundExecutor.execute(DeviceIdManager.this::fetchDeviceId);
    }

    private void fetchDeviceId() {
        String deviceId = SmAntiFraud.getDeviceId();
        
        // 判断是否有效
        boolean valid = isValidDeviceId(deviceId);
        
        // 更新 idObtained 标志
        if (valid) {
            idObtained = true;
        }
        
        if (valid && !deviceId.equals(cachedDeviceId)) {
            cachedDeviceId = deviceId;
            KvStoreProvider.getStore(com.common.game.StringDecoder.decode("")).putString(DEVICE_ID_KEY, deviceId);
        }

        fetching = false;
    }
}
