/*
 * Generic envelope mapping a JSON body's data key onto a typed field.
 */
package pro.prilenor.freegifts.data.base;

public class Res<T> {
    public T data;
}
