// Stand-in for the host's page store: pages (id and title) are kept in a table of the host's
// database, so that they outlive a restart as the plug-in's own data does.
package com.atlassian.confluence.pages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

public class PageManager {

    private final DataSource dataSource;

    public PageManager(DataSource dataSource) {
        this.dataSource = dataSource;
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS HOST_PAGE (ID BIGINT AUTO_INCREMENT PRIMARY KEY, TITLE VARCHAR(255) NOT NULL)");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when no page has this id.
     */
    public AbstractPage getAbstractPage(long id) {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT TITLE FROM HOST_PAGE WHERE ID = ?")) {
            statement.setLong(1, id);
            try (ResultSet row = statement.executeQuery()) {
                return row.next() ? new AbstractPage(id, row.getString(1)) : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public AbstractPage createPage(String title) {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement("INSERT INTO HOST_PAGE (TITLE) VALUES (?)", Statement.RETURN_GENERATED_KEYS)) {
            statement.setString(1, title);
            statement.executeUpdate();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                keys.next();
                return new AbstractPage(keys.getLong(1), title);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the row is deleted and no PageRemoveEvent is published here, whereas the host publishes
     * one when it removes a page.
     */
    public void removePage(AbstractPage page) {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement("DELETE FROM HOST_PAGE WHERE ID = ?")) {
            statement.setLong(1, page.getId());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
