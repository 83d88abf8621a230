package com.jm.goodparent.interactor.impl;

import com.jm.goodparent.interactor.MainInteractor;

public class MainInteractorImpl implements MainInteractor {

}
