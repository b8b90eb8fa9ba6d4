/*
 * Carries the numeric id returned when a device is registered.
 */
package pro.prilenor.freegifts.data.auth;

public class DeviceDto {
    public Long id;
}
