/*
 * Carries the token string returned by the sign-in call.
 */
package pro.prilenor.freegifts.data.auth;

public class AuthDto {
    public String token;
}
