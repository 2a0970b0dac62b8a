package com.quavivik.account.api.model;

import java.io.Serializable;

/**
 * The "data" of a third-party login answer.
 */
public class ThirdPartLoginInfo implements Serializable {
}
