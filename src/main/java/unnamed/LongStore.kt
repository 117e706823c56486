package unnamed

/** LongStore: 集中存放的长整型数值。 */
object LongStore {
    var privacyCheckStartTime: Long = 0
    var slot01: Long = 0
    var commonFilterStartTime: Long = 0
    var slot12: Long = 0
    var webContainerCreateTime: Long = 0
    var privacyRefusedTime: Long = 0
    var slot04: Long = 0
    var slot05: Long = 0
    var slot06: Long = 0
    var slot08: Long = 0
    var permissionRequestTime: Long = 0
    var privacyAgreedTime: Long = 0
    var privacyShownTime: Long = 0
    var slot10: Long = 0
    var slot14: Long = 0
    var slot15: Long = 0
}
