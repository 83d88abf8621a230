package com.jm.goodparent.interactor;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface MainInteractor {
}
