/*
 * The shared base of the app's greenDAO DAOs. It passes the config and session to AbstractDao and
 * supplies the in-place form of readEntity, so each subclass only implements the form that builds
 * a new entity.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Base of the app's DAOs. Only AbstractDao.refresh reads a row into an existing entity, and the
 * app never refreshes, so that form of readEntity is not supported.
 */
public abstract class BaseDao<T, K> extends AbstractDao<T, K> {

    protected BaseDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        // Throwing, rather than doing nothing, makes any refresh call fail at once instead of
        // leaving the entity silently unchanged.
        throw new UnsupportedOperationException("refresh is not used");
    }
}
