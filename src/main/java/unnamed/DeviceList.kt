package unnamed

/** The device list asset: `{ "list": [...] }`. */
class DeviceList(val list: List<String> = emptyList())
