/* Stand-in for greenDAO's IdentityScopeType (de.greenrobot.dao.identityscope.IdentityScopeType) under its obfuscated name b.a.a.a.d_2. */
package b.a.a.a;

public enum d_2 {
    Session, None
}
