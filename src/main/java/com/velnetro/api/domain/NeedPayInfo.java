/*
 * Declares no fields, so no reply data is kept in it.
 */
package com.velnetro.api.domain;

public class NeedPayInfo {
}
