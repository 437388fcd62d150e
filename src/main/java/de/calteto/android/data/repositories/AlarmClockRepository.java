/*
 * Stores the single alarm clock setting through the database data source and exposes it as mapped
 * LiveData. The constructor queues creation of a default row with id 0, so later updates have a
 * row to change. Every save method runs its database write on the base class executor rather than
 * on the caller's thread. Reads go through a SimpleResource that loads the entity from the
 * database and maps it to the domain model.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.data.mappers.AlarmClockMapper;
import de.calteto.android.domain.models.AlarmClockSetting;

import java.util.Set;
import java.util.stream.Collectors;

import logging.Logging;

import app.data.AlarmSettingsRepository;
import app.data.FetchStatus;

public final class AlarmClockRepository extends CombinedRepository implements AlarmSettingsRepository {

    private static final String TAG = AlarmClockRepository.class.getSimpleName();

    private final AlarmClockMapper mMapper;
    private final DatabaseDataSource mDatabaseProcessor;

    public AlarmClockRepository(DatabaseDataSource dataSource,
                                AlarmClockMapper mapper) {
        super(null);
        Logging.tree.tag(TAG);
        Logging.tree.info("AlarmClockRepository:init");

        mDatabaseProcessor = dataSource;
        mMapper = mapper;

        initDbIfNecessary();
    }

    private void initDbIfNecessary() {
        // A fresh entity with id 0 is queued through createOrIgnore, so an existing row keeps its
        // stored values and only a missing one is created.
        AlarmClockSettingEntity entity = new AlarmClockSettingEntity();
        entity.setId(0L);
        getExecutor().execute(() -> createOrIgnoreEntity(entity));
    }

    private void createOrIgnoreEntity(AlarmClockSettingEntity entity) {
        mDatabaseProcessor.createOrIgnore(entity);
    }

    private void setActiveState(boolean active) {
        mDatabaseProcessor.saveAlarmClockEnabled(active);
    }

    private void setSelectedDays(Set<Integer> selected) {
        mDatabaseProcessor.saveAlarmClockDays(selected);
    }

    /**
     * Turns the alarm off when there is no row or the row has no repeat days, meaning a one-shot
     * alarm; an alarm with at least one day keeps its enabled flag. It reads the entity
     * synchronously, which is why it is only called through the executor in
     * saveInactiveIfNotRepeating.
     */
    private void deactivateInactiveIfNotRepeating() {
        AlarmClockSettingEntity entity = mDatabaseProcessor.fetchAlarmClockEntityImmediate();
        if (entity == null || entity.getDays() == null || entity.getDays().isEmpty()) {
            setActiveState(false);
        }
    }

    private LiveData fetchAlarmSetting() {
        SimpleResource<AlarmClockSettingEntity, AlarmClockSetting, RepoData.EmptyKey> resource =
                new SimpleResource<AlarmClockSettingEntity, AlarmClockSetting, RepoData.EmptyKey>(RepoData.empty()) {
                    @Override
                    public LiveData<AlarmClockSettingEntity> loadLocalData() {
                        return mDatabaseProcessor.fetchAlarmClockEntity();
                    }

                    @Override
                    public FetchStatus getStatus(AlarmClockSettingEntity data) {
                        // Every loaded entity is reported as UPDATED, whatever its content.
                        return FetchStatus.UPDATED;
                    }

                    @Override
                    public AlarmClockSetting map(AlarmClockSettingEntity entity) {
                        return mMapper.map(entity);
                    }
                };
        return resource.getMappedResource();
    }

    @Override
    public LiveData getAlarmSetting() {
        // Builds a new resource and LiveData on each call, so callers do not share one instance.
        return fetchAlarmSetting();
    }

    @Override
    public void saveActiveState(boolean active) {
        getExecutor().execute(() -> setActiveState(active));
    }

    @Override
    public void saveAlarmTime(int hour, int minutes) {
        getExecutor().execute(() ->
                mDatabaseProcessor.saveAlarmClockTime(hour, minutes)
        );
    }

    @Override
    public void updateSelectedDays(Set<String> selected) {
        // Day strings are parsed with Integer.valueOf inside the executor task, so a non-numeric
        // entry throws there rather than at the caller. Duplicates collapse in the set, e.g. {"1",
        // "01"} becomes {1}.
        getExecutor().execute(() -> setSelectedDays(selected.stream().map(Integer::valueOf).collect(Collectors.toSet())));
    }

    @Override
    public void savePlayable(String id, String label, String src) {
        getExecutor().execute(() ->
                mDatabaseProcessor.saveAlarmClockPlayable(id, label, src)
        );
    }

    @Override
    public void saveInactiveIfNotRepeating() {
        getExecutor().execute(this::deactivateInactiveIfNotRepeating);
    }
}
