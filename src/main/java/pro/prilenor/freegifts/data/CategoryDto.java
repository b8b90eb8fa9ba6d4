/*
 * Holds a category's id and name as plain public fields.
 */
package pro.prilenor.freegifts.data;

public class CategoryDto {
    public Long id;
    public String name;
}
