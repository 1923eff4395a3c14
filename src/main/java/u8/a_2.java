/*
 * Immutable pair of a library name (a) and a version (b); a null for either throws a
 * NullPointerException that names the field. equals accepts any f_2 with equal b() and c(), not
 * only an a_2, and hashCode mixes both strings with the constant 1000003, so equal pairs hash
 * alike.
 */
package u8;

final class a_2 extends f_2 {
    private final String a;
    private final String b;

    a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.a = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.b = version;
    }

    @Override
    public String b() {
        return this.a;
    }

    @Override
    public String c() {
        return this.b;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof f_2)) {
            return false;
        }
        f_2 other = (f_2) obj;
        return this.a.equals(other.b())
                && this.b.equals(other.c());
    }

    @Override
    public int hashCode() {
        return ((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode();
    }

    @Override
    public String toString() {
        // Prints both fields, so name "x" and version "1" give LibraryVersion{libraryName=x,
        // version=1}.
        return "LibraryVersion{libraryName="
                + this.a
                + ", version="
                + this.b
                + "}";
    }
}
