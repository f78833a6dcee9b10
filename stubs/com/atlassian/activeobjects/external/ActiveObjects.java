// Stand-in for the host's Active Objects service: it hands every call on to the
// net.java.ao.EntityManager of activeobjects-core and turns its SQLException into an unchecked one.
package com.atlassian.activeobjects.external;

import java.sql.SQLException;

import net.java.ao.DBParam;
import net.java.ao.EntityManager;
import net.java.ao.Query;
import net.java.ao.RawEntity;

public class ActiveObjects {

    private final EntityManager entityManager;

    public ActiveObjects(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params) {
        return call(() -> entityManager.create(type, params));
    }

    /**
     * Null when no row has this key.
     */
    public <T extends RawEntity<K>, K> T get(Class<T> type, K key) {
        return call(() -> {
            T[] found = entityManager.get(type, toArray(key));
            return found.length == 0 ? null : found[0];
        });
    }

    public <T extends RawEntity<K>, K> T[] find(Class<T> type) {
        return call(() -> entityManager.find(type));
    }

    public <T extends RawEntity<K>, K> T[] find(Class<T> type, String criteria, Object... parameters) {
        return call(() -> entityManager.find(type, criteria, parameters));
    }

    public <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query) {
        return call(() -> entityManager.find(type, query));
    }

    public <K> int count(Class<? extends RawEntity<K>> type, String criteria, Object... parameters) {
        return call(() -> entityManager.count(type, criteria, parameters));
    }

    public void delete(RawEntity<?>... entities) {
        call(() -> {
            entityManager.delete(entities);
            return null;
        });
    }

    @SafeVarargs
    public final void migrate(Class<? extends RawEntity<?>>... entities) {
        call(() -> {
            entityManager.migrate(entities);
            return null;
        });
    }

    public void flushAll() {
        entityManager.flushAll();
    }

    @SuppressWarnings("unchecked")
    private static <K> K[] toArray(K key) {
        K[] keys = (K[]) java.lang.reflect.Array.newInstance(key.getClass(), 1);
        keys[0] = key;
        return keys;
    }

    private interface SqlCall<T> {
        T run() throws SQLException;
    }

    /**
     * SQL errors surface here as IllegalStateException; the host's Active Objects wraps them in
     * its own ActiveObjectsException type.
     */
    private static <T> T call(SqlCall<T> sqlCall) {
        try {
            return sqlCall.run();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
