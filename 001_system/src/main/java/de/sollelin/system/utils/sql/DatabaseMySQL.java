package de.sollelin.system.utils.sql;

public class DatabaseMySQL {
}
