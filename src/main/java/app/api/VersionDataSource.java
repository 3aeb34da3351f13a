/*
 * Declares the Version operations open to callers: a Flow of every version and suspend-style
 * update, insert and clear-all calls, all implemented by VersionDao.
 */
package app.api;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.model.Version;

import java.util.List;

public interface VersionDataSource {
	Flow<List<Version>> getAll();

	Object update(Version version, Continuation<? super Unit> continuation);

	Object insert(Version version, Continuation<? super Unit> continuation);

	Object deleteAll(Continuation<? super Unit> continuation);
}
