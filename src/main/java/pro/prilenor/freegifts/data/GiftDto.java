/*
 * Holds a gift's id and name as plain public fields.
 */
package pro.prilenor.freegifts.data;

public class GiftDto {
    public Long id;
    public String name;
}
