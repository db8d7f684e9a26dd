package service

interface CloudService
