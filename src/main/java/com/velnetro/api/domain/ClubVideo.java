/*
 * An empty class, so deserializing into it keeps none of the reply's data.
 */
package com.velnetro.api.domain;

public class ClubVideo {
}
