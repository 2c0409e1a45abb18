// Stands in for the runtime permission helper's callback (obfuscated as com.a.a.b).
package com.a.a;

import java.util.List;

public interface b {
    /** All asked permissions granted (isAll true). */
    void a(List<String> granted, boolean isAll);

    /** Some denied; never is true when the user will not be asked again. */
    void b(List<String> denied, boolean never);
}
