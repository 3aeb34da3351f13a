package app.api;

import app.model.Version;

import java.util.List;

/**
 * Every write takes a continuation as its last argument; getAll takes none.
 */
public interface VersionDataSource {
	b.a.z1.b_2<List<Version>> getAll();

	Object update(Version version, g.h.d_2<? super g.f_2> continuation);

	Object insert(Version version, g.h.d_2<? super g.f_2> continuation);

	Object deleteAll(g.h.d_2<? super g.f_2> continuation);
}
